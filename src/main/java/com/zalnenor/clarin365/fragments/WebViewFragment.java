/*
 * Shows a web page through a WebViewWrapper placed in the fragment_webview layout. onCreateView
 * inflates the binding. onViewCreated reads the "navigation_url" argument, swapping a home marker
 * for the configured base URL, and gives the binding to the wrapper through init. It then loads
 * the page in setupWebView and wires the debug button. Two MainViewModel instances are involved:
 * the activity-scoped one re-injects a stored script when its location flag changes, and the
 * fragment-scoped one shows or pauses the web view according to its status string. The pause and
 * resume callbacks are forwarded to the wrapper.
 */
package com.zalnenor.clarin365.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.zalnenor.clarin365.activities.WebViewWrapper;
import com.zalnenor.clarin365.databinding.FragmentWebviewBinding;
import com.zalnenor.clarin365.helpers.SharedPreferencesHelper;
import com.zalnenor.clarin365.helpers.URLHelper;
import com.zalnenor.clarin365.model.MainViewModel;
import com.zalnenor.clarin365.utils.CustomWebViewClient;

public class WebViewFragment extends Fragment {

    public static final String TAG = "HomeFragment";

    private final WebViewWrapper webview = new WebViewWrapper();

    private FragmentWebviewBinding mViewBinding;

    private MainViewModel mMainViewModel = null;
    private SharedPreferencesHelper mSharedPreferencesHelper;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        mViewBinding = FragmentWebviewBinding.inflate(inflater, container, false);
        return mViewBinding.getRoot();
    }

    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // This view model is scoped to the activity, and the observer is tied to the view's
        // lifecycle, so a re-created view does not keep the old one.
        if (getActivity() != null && isAdded()) {
            mSharedPreferencesHelper = new SharedPreferencesHelper(requireContext());
            mMainViewModel = new ViewModelProvider(requireActivity()).get(MainViewModel.class);
            mMainViewModel.isLocationEnabled().observe(getViewLifecycleOwner(), isEnable -> {
                webview.evaluateJavascript(mSharedPreferencesHelper.getJsAdditionalScript(), null);
            });
        }

        Bundle args = getArguments();
        if (args != null) {
            // A home marker such as "[HOME]", or a URL equal to the configured base URL, is
            // replaced by the remote config's base_url when a config exists.
            this.webview.mNavigationUrl = args.getString("navigation_url");
            if (URLHelper.isHome(this.webview.mNavigationUrl) &&
                    this.webview.getFirebaseConfig() != null) {
                this.webview.mNavigationUrl = this.webview.getFirebaseConfig().base_url;
            }
        }

        // This runs before setupWebView and setupDebugView, which both act on the wrapper once it
        // has received this binding and activity.
        this.webview.init(mViewBinding, requireActivity(), getResources());
        // This model is scoped to the fragment, so it is a different instance from the
        // activity-scoped one above, and its web view status belongs to this fragment alone.
        MainViewModel mainViewModel = new ViewModelProvider(this).get(MainViewModel.class);

        this.webview.mIsPageShowing = false;

        setupWebView();

        mainViewModel.getIsWebViewShowing().observe(getViewLifecycleOwner(), status -> {
            // Only the exact string "no" pauses and hides the wrapper; any other status resumes it
            // and makes it visible.
            if (status.equals("no")) {
                this.webview.onPause();
                this.webview.setWebViewVisible(false);
            } else {
                this.webview.onResume();
                this.webview.setWebViewVisible(true);
            }
        });
        setupDebugView();
    }

    private void setupDebugView() {
        webview.mDebug.setOnClickListener(v -> {
            DebugDialogFragment dialogFragment = new DebugDialogFragment(webview, requireContext(), getLayoutInflater());
            dialogFragment.show(getParentFragmentManager(), "DebugDialogFragment");
        });

        // The debug button becomes visible only when a remote config exists and enables debug;
        // otherwise it keeps the visibility set by the layout.
        if (webview.getFirebaseConfig() != null &&
                webview.getFirebaseConfig().enable_debug) {
            webview.mDebug.setVisibility(View.VISIBLE);
        }
    }

    private void setupWebView() {
        String navigationUrl = URLHelper.rewrite(this.webview.mNavigationUrl);
        if (!isAdded() || getActivity() == null) return;

        this.webview.setupWebView(
                new CustomWebViewClient(requireContext(), getParentFragmentManager()),
                requireContext());

        // The rewritten URL, not the raw argument, is both stored in the navigation history and
        // loaded.
        webview.addHistorialNavegacion(navigationUrl);
        webview.loadUrl(navigationUrl);
    }


    @Override
    public void onPause() {
        super.onPause();
        webview.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume builds a fresh client with the current context and fragment manager,
        // replacing the one set in setupWebView.
        webview.setClient(new CustomWebViewClient(requireContext(), getParentFragmentManager()));
        webview.onResume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the binding releases the destroyed view tree; the next onCreateView inflates a
        // new one.
        mViewBinding = null;
    }
}
