/*
 * Hosts the tour event screen and relays the main view model's permission requests and sign-in
 * navigation to the platform. When the view model's state asks for a permission, the system
 * request is launched and its result goes back to the view model as granted or denied. Resume and
 * pause are forwarded so the view model can react to the lifecycle.
 */
package com.jalverel.helpontour.presentation.features.main

import android.content.Intent
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import com.jalverel.helpontour.App
import com.jalverel.helpontour.presentation.features.main.tour.event.TourEventFragment
import com.jalverel.helpontour.presentation.features.signup.LoginActivity

/**
 * The launcher: hosts MainViewModel and shows the tour event whose id the intent carries.
 */
class MainActivity : FragmentActivity() {

    val viewModel: MainViewModel by lazy {
        val factory = viewModelFactory { initializer { (application as App).graph.createMainViewModel() } }
        ViewModelProvider(this, factory)[MainViewModel::class.java]
    }

    /**
     * Registered as a field initializer because result launchers must be registered before the
     * activity is started.
     */
    private val permissionRequest = registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
        if (granted) viewModel.onPermissionGranted() else viewModel.onPermissionDenied()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Added only on first creation, because after recreation the fragment manager restores the
        // fragment itself; a missing extra gives event id 0.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(android.R.id.content, TourEventFragment.newInstance(intent.getIntExtra(EXTRA_EVENT_ID, 0)))
                .commit()
        }
        viewModel.state.observe(this) { state ->
            if (state is MainState.AskForPermission) permissionRequest.launch(state.permission.manifestPermission)
        }
        // Only Signup is handled here, and every other navigation value is ignored by this
        // activity.
        viewModel.navigator.observe(this) { navigation ->
            if (navigation == MainNavigation.Signup) startActivity(Intent(this, LoginActivity::class.java))
        }
    }

    override fun onResume() {
        super.onResume()
        viewModel.onResume()
    }

    override fun onPause() {
        super.onPause()
        viewModel.onPause()
    }

    companion object {
        const val EXTRA_EVENT_ID = "eventId"
    }
}
