/*
 * View contract with one callback that receives a list of IVideo items to display.
 */
package com.dorrotro.wall.ui.view;

import com.dorrotro.wall.model.IVideo;

import java.util.List;

import com.dorrotro.ui.contract.ViewContract;

public interface VideoListView extends ViewContract {
    void showVideoList(List<IVideo> list);
}
