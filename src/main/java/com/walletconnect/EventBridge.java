/*
 * Sends each dispatched event to every observer, then passes a Success event to resultSubject.set
 * or a Failure's throwable to setException. The field initializers run before the constructor
 * body, so INITIAL reaches an existing observers.
 */
package com.walletconnect;

public class EventBridge implements ViewEvent {

    public EventBridge() {
        dispatch(ViewEvent.INITIAL);
    }

    public final Subject<ViewEvent.Event> observers = new Subject<Event>();

    public final SettableFuture<ViewEvent.Event.Success> resultSubject = SettableFuture.create();

    public void dispatch(Event event) {
        observers.emit(event);
        if(event instanceof ViewEvent.Event.Success){
            resultSubject.set((ViewEvent.Event.Success) event);
        }else if(event instanceof ViewEvent.Event.Failure){
            ViewEvent.Event.Failure failure = (ViewEvent.Event.Failure) event;
            resultSubject.setException(failure.getThrowable());
        }
    }
}
