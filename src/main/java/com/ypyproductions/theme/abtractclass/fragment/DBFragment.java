package com.ypyproductions.theme.abtractclass.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Base of the app's screens: the layout comes from createLayout, the arguments are read, then the
 * subclass binds its views in setupViews. The "id_fragment" argument names the parent fragment that
 * was detached when this one was shown, and that backToParent attaches again.
 */
public abstract class DBFragment extends Fragment {
	protected View rootView;
	protected int idFragment;

	public abstract View createLayout(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState);

	public abstract void setupViews();

	public void readArguments() {
		Bundle args = getArguments();
		// Without arguments, idFragment keeps its last value, 0 at first, which means no parent.
		if (args != null) {
			idFragment = args.getInt("id_fragment");
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Kept so onActivityCreated and onDestroyView show and hide the same view.
		rootView = createLayout(inflater, container, savedInstanceState);
		return rootView;
	}

	/**
	 * Runs each time the fragment is attached again, so setupViews rebuilds its state then too.
	 */
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		if (rootView != null) {
			rootView.setVisibility(View.VISIBLE);
		}
		// Arguments are read before setupViews, so subclasses can use idFragment there.
		readArguments();
		setupViews();
	}

	/**
	 * A fragment inflated from a <fragment> tag keeps its view in the layout when it is detached,
	 * and support 25.3.1 gives it no new view when it is attached again: the view is hidden here,
	 * so it neither shows nor takes touches under the screen drawn over it, and onActivityCreated
	 * shows it again.
	 */
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		if (rootView != null && isInLayout()) {
			rootView.setVisibility(View.GONE);
		}
	}

	public void backToParent(FragmentActivity activity) {
		FragmentManager manager = activity.getSupportFragmentManager();
		FragmentTransaction transaction = manager.beginTransaction();
		transaction.remove(this);
		// 0 means no parent, and then only this fragment is removed.
		Fragment parent = idFragment != 0 ? manager.findFragmentById(idFragment) : null;
		if (parent != null) {
			transaction.attach(parent);
		}
		// commit runs later and throws IllegalStateException once the activity has saved its
		// state.
		transaction.commit();
	}
}
