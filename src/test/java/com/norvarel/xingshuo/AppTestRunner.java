/*
 * Extends Robolectric's runner in three places. The constructor starts ApiServer and ChatServer;
 * the class-loader setup leaves the standin package to the runner's own loader; and afterTest
 * waits out HTTP calls before Robolectric resets the sandbox.
 */
package com.norvarel.xingshuo;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

import java.lang.reflect.Method;

import standin.ApiServer;
import standin.ChatServer;

/**
 * Robolectric runner that starts the stand-in API and chat servers once per JVM, outside the
 * sandbox, and keeps their classes out of it so that tests reach the same running servers.
 */
public class AppTestRunner extends RobolectricTestRunner {

    public AppTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
        ApiServer.start();
        ChatServer.start();
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        // Packages under "standin." are not loaded into the sandbox, so the tests see the same
        // static server state that the constructor started.
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotAcquirePackage("standin.")
                .build();
    }

    /**
     * A reply still on its way when a test ends would be delivered on the next test's main thread:
     * the test's requests are cancelled and the runner waits for their threads before the reset.
     */
    @Override
    protected void afterTest(FrameworkMethod method, Method bootstrappedMethod) {
        try {
            // Loaded through the test method's class loader so the call reaches the sandbox's
            // OkHttpUtils singleton that the app used; the runner's own loader would give a
            // separate copy. Reflection is needed because the runner cannot name sandbox classes.
            Class<?> utils = bootstrappedMethod.getDeclaringClass().getClassLoader().loadClass("com.zhy.http.okhttp.OkHttpUtils");
            Object client = utils.getMethod("getOkHttpClient").invoke(utils.getMethod("getInstance").invoke(null));
            Object dispatcher = client.getClass().getMethod("dispatcher").invoke(client);
            dispatcher.getClass().getMethod("cancelAll").invoke(dispatcher);
            Method running = dispatcher.getClass().getMethod("runningCallsCount");
            // Waits up to 100 × 50 ms = 5 s for running calls to finish, then goes on with the
            // reset either way.
            for (int i = 0; i < 100 && (int) running.invoke(dispatcher) > 0; i++) {
                Thread.sleep(50);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        super.afterTest(method, bootstrappedMethod);
    }
}
