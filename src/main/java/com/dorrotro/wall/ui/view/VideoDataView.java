/*
 * View contract that receives either a list of IVideo items to display or a plain message string.
 */
package com.dorrotro.wall.ui.view;

import com.dorrotro.wall.model.IVideo;

import java.util.List;

import com.dorrotro.ui.contract.ViewContract;

public interface VideoDataView extends ViewContract {
    void showVideos(List<IVideo> list);

    void showVideoMessage(String msg);
}
