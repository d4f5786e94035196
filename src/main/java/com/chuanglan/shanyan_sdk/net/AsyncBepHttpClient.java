/*
 * Makes the inherited request call asynchronous. get and post each submit a task to a cached
 * thread pool that runs request with the matching Method, so both return at once. Whatever request
 * then does with the processor happens on a pool thread.
 */
package com.chuanglan.shanyan_sdk.net;

import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class AsyncBepHttpClient extends BepHttpClient {
    /**
     * Each client owns its own pool. A cached pool reuses idle threads and creates new ones
     * without limit while all threads are busy.
     */
    ExecutorService threadPool = Executors.newCachedThreadPool();

    public AsyncBepHttpClient(String stringUrl) {
        super(stringUrl);
    }

    @Override
    public void get(final BaseProcessor baseProcessor) {

        threadPool.execute(new Runnable() {
            @Override
            public void run() {
                request(Method.GET, null, baseProcessor);
            }
        });
    }

    @Override
    public void post(final Map<String, String> postParamsMap, final BaseProcessor baseProcessor) {
        threadPool.execute(new Runnable() {
            @Override
            public void run() {
                request(Method.POST, postParamsMap, baseProcessor);
            }
        });

    }
}
