package com.android.jinwang.event;

/**
 * EventBus events between lists and their container screens, each carrying one item.
 */
public class UIEvent {

    /**
     * Open the detail screen of data.
     */
    public static class ToDiscoveryDetailEvent<T> {
        public T data;

        public ToDiscoveryDetailEvent(T data) {
            this.data = data;
        }
    }

    /**
     * Open the edit screen of data.
     */
    public static class DiscoveryEditEvent<T> {
        public T data;

        public DiscoveryEditEvent(T data) {
            this.data = data;
        }
    }

    /**
     * Open the bojian editor for data.
     */
    public static class BojianEditEvent<T> {
        public T data;

        public BojianEditEvent(T data) {
            this.data = data;
        }
    }
}
