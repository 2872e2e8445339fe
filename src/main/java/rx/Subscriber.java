/*
 * A base subscriber that keeps its subscriptions in a SubscriptionList: add registers one, and
 * unsubscribe and isUnsubscribed go to that list.
 */
package rx;

import rx.internal.util.SubscriptionList;

public abstract class Subscriber<T> implements Observer<T>, Subscription {
    private final SubscriptionList subscriptions;

    protected  Subscriber() {
        this(null, false);
    }

    protected  Subscriber(Subscriber<?> op, boolean shareSubscriptions) {
        // Reuses op's list only when shareSubscriptions is true and op is non-null. Unsubscribing
        // either subscriber then marks both as unsubscribed.
        subscriptions = shareSubscriptions && op != null ? op.subscriptions : new SubscriptionList();
    }
    public final void add(Subscription s) {
        subscriptions.add(s);
    }
    public final void unsubscribe() {
        subscriptions.unsubscribe();
    }

    public final boolean isUnsubscribed() {
        return subscriptions.isUnsubscribed();
    }
}
