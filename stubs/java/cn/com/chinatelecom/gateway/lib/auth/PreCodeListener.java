// Stand-in for China Telecom's gateway SDK: cn.com.chinatelecom.gateway.lib.auth.PreCodeListener.
package cn.com.chinatelecom.gateway.lib.auth;

public interface PreCodeListener {

    void onSuccess(int result, String accessCode, String msg, String operatorType);

    void onFail(int result, String message);
}
