// Stand-in for China Telecom's account SDK: cn.com.chinatelecom.account.api.ResultListener, which receives the result JSON.
package cn.com.chinatelecom.account.api;

public interface ResultListener {
    void onResult(String result);
}
