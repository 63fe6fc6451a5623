package com.torbebex.client.ui.fragment.me;

/**
 * MeFragment's favourites (收藏) tab. No file names the request of its list either, so, like the
 * browse tab, it shows the shared history list layout, empty.
 */
public class MeCollectFragment extends MeBrowseFragment {
}
