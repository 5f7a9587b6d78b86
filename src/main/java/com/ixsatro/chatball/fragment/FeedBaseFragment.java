/*
 * Empty subclass of BaseFragment that adds no behaviour of its own.
 */
package com.ixsatro.chatball.fragment;

public class FeedBaseFragment extends BaseFragment {
}
