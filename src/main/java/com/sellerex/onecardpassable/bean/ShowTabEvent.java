package com.sellerex.onecardpassable.bean;

/**
 * EventBus event: show (true) or hide (false) the tab strip while the category grid is open.
 */
public class ShowTabEvent {
    private boolean show;

    public ShowTabEvent(boolean show) {
        this.show = show;
    }

    public boolean isShow() {
        return show;
    }
}
