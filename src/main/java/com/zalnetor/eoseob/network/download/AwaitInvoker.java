package com.zalnetor.eoseob.network.download;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.CountDownLatch;

/**
 * 指定したHandlerのスレッドで処理を実行し、その終了を待つクラス.
 */
public class AwaitInvoker {

    /**
     * Runnableをhandlerのスレッドで実行し、終了するまで待つ.
     * 呼び出し元がすでにhandlerのスレッドの場合は、その場で実行する(待つと終わらないため)。
     *
     * @param handler 実行先スレッドのHandler
     * @param runnable 実行する処理
     * @throws InterruptedException 待機中に割り込まれた場合、またはhandlerのスレッドが終了していて
     *             実行を依頼できなかった場合
     */
    public void invokeAndWait(Handler handler, final Runnable runnable) throws InterruptedException {
        if (Looper.myLooper() == handler.getLooper()) {
            runnable.run();
            return;
        }

        final CountDownLatch done = new CountDownLatch(1);
        // The latch is released in finally, so an exception thrown by the runnable does not
        // leave the caller waiting. The exception itself stays on the handler's thread.
        final boolean posted = handler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    runnable.run();
                } finally {
                    done.countDown();
                }
            }
        });
        if (!posted) {
            throw new InterruptedException("the handler's looper is exiting");
        }
        done.await();
    }
}
