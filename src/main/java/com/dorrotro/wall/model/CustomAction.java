/*
 * Carries a push message's fields as Gson fills them; which of url and wallpaper is used depends
 * on action.
 */
package com.dorrotro.wall.model;

/**
 * The action of a push message, read by Gson from the message's "data" JSON: a notification with
 * its title and text that opens url (action 1) or the preview of wallpaper (action 3).
 */
public class CustomAction {
    public String title;
    public String msg;
    public int action;
    public String url;
    public Wallpaper wallpaper;
}
