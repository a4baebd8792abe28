package com.belbevo.hpsc.fragments;

/**
 * Placeholder so CommonSearchPresenter compiles (it names this class); issue 10 writes the real one.
 */
public class RemarkCreateFragment extends BaseFragment {
}
