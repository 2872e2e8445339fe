/*
 * create hands the OnSubscribe function to the plugin execution hook, which is fetched once when
 * the class loads, and then returns a new Observable.
 */
package rx;

import rx.functions.Action1;
import rx.plugins.RxJavaObservableExecutionHook;
import rx.plugins.RxJavaPlugins;

public class Observable<T> {
    static final RxJavaObservableExecutionHook hook = RxJavaPlugins.getInstance().getObservableExecutionHook();
    protected  Observable(Observable.OnSubscribe<T> f) {
    }

    public static <T> Observable<T> create(Observable.OnSubscribe<T> f) {
        hook.onCreate(f);
        return new Observable<>(f);
    }

    public interface OnSubscribe<T> extends Action1<Subscriber<? super T>> {
    }
}
