package com.dortavan.dormi.ui.view;

import unnamed.PanelSlideListener;

/**
 * The content of the footer's sliding status panel, attached while the footer is resumed.
 */
public interface PanelController extends PanelSlideListener {
    /** The panel got attached, or moved; expanded tells whether it is open. */
    void onAudioChanged(boolean expanded);

    void onDetach();
}
