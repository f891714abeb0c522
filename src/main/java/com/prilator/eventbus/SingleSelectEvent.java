/*
 * Event holding a type, the chosen position and that item's content, all fixed at construction, so
 * a receiver can check type before using position.
 */
package com.prilator.eventbus;

public class SingleSelectEvent {

    // request code of the popup that posted it
    private int type;
    private int position;
    private String content;

    public SingleSelectEvent(int type, int position, String content) {
        this.type = type;
        this.position = position;
        this.content = content;
    }

    public int getType() {
        return type;
    }

    public int getPosition() {
        return position;
    }

    public String getContent() {
        return content;
    }
}
