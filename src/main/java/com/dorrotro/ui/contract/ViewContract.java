package com.dorrotro.ui.contract;

/** What every view that a presenter drives is. */
public interface ViewContract {
}
