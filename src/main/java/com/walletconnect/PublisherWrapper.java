/*
 * Adapts any Reactive Streams Publisher to a Flowable by handing each subscriber straight to the
 * source, adding no behavior of its own.
 */
package com.walletconnect;

import org.reactivestreams.Publisher;
import org.reactivestreams.Subscriber;

public final class PublisherWrapper<T> extends Flowable<T> {

    public final Publisher<? extends T> source;

    public PublisherWrapper(Publisher<? extends T> source) {
        this.source = source;
    }

    @Override
    public void subscribeActual(Subscriber<? super T> s) {
        source.subscribe(s);
    }
}
