/*
 * Pairs a path with its payload; both fields are fixed once the event is built.
 */
package cn.norrovia.events;

public class ULEvent {
    public interface EventCallBack {
        void callEvent(ULEvent event);
    }

    public final String type;
    public final Object data;

    public ULEvent(String type, Object data){
        this.type = type;
        this.data = data;
    }
}
