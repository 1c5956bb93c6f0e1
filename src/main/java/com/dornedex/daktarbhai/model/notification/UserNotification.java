/*
 * Room maps each instance to one row of the notifications table, with one column per field. All
 * fields are final and have only getters, so changing a notification means building a new
 * instance. New notifications use the six-argument constructor with id 0; the full constructor
 * carries a stored id.
 */
package com.dornedex.daktarbhai.model.notification;

import androidx.annotation.Keep;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * A notification kept on the device: one row of the notifications table.
 */
@Keep
@Entity(tableName = "notifications")
public class UserNotification {
    /**
     * With autoGenerate, an id of 0 counts as unset on insert, so the database assigns the next
     * id.
     */
    @PrimaryKey(autoGenerate = true)
    private final int id;
    private final String title;
    private final String content;
    private final String actionTypeId;
    private final String actionType;
    private final String imageUrl;
    /**
     * A boxed Long, so a notification can be stored with no time as null.
     */
    private final Long time;

    public UserNotification(int id, String title, String content, String actionTypeId, String actionType,
                            String imageUrl, Long time) {
        this.id = id;
        this.title = title;
        this.content = content;
        this.actionTypeId = actionTypeId;
        this.actionType = actionType;
        this.imageUrl = imageUrl;
        this.time = time;
    }

    /** A new notification; the database gives it its id when it is inserted. */
    public UserNotification(String title, String content, String actionTypeId, String actionType, String imageUrl,
                            Long time) {
        this(0, title, content, actionTypeId, actionType, imageUrl, time);
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getActionTypeId() {
        return actionTypeId;
    }

    public String getActionType() {
        return actionType;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public Long getTime() {
        return time;
    }
}
