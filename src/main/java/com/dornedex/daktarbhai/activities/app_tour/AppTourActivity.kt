/*
 * Shows a five-slide introduction in a ViewPager2 that moves only through the forward button, with
 * a separate indicator list that a page-change callback keeps on the current page. onCreate reads
 * the NavigatedFromProfile extra and creates the intro helper, session helper and analytics logger
 * before calling setupSlides, because its click handlers use them. When the flag is set, skipping,
 * finishing or pressing back just closes the screen. Otherwise skipping or finishing logs a
 * tutorial-completion event, opens SignUpActivity and marks the intro as seen, and back needs two
 * presses to exit.
 */
package com.dornedex.daktarbhai.activities.app_tour

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.viewpager2.widget.ViewPager2
import com.facebook.appevents.AppEventsLogger
import com.dornedex.daktarbhai.R
import com.dornedex.daktarbhai.activities.root.BaseActivity
import com.dornedex.daktarbhai.activities.signup.SignUpActivity
import com.dornedex.daktarbhai.model.app_tour.AppTourModel
import com.dornedex.daktarbhai.session.IntroManager
import com.dornedex.daktarbhai.session.UserSessionManager
import app.databinding.PagerScreenBaseBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import slider.AppTourSliderAdapter
import slider.SliderIndicatorAdapter
import app.common.ToastHelper

class AppTourActivity : BaseActivity() {
    private lateinit var binding: PagerScreenBaseBinding
    private lateinit var userSessionManager: UserSessionManager
    private lateinit var introManager: IntroManager
    /**
     * Set by the first back press and cleared five seconds later; while it is true, another back
     * press closes the whole task.
     */
    private var exitPending = false
    private lateinit var logger: AppEventsLogger
    private lateinit var appTourSlides: ArrayList<AppTourModel>
    private lateinit var appTourSliderAdapter: AppTourSliderAdapter
    private lateinit var sliderIndicatorAdapter: SliderIndicatorAdapter
    private lateinit var sliderPageChangeCallback: SliderPageChangeCallback
    /**
     * slideCount is the number of slides; currentSlide starts at 0 and changes only through the
     * forward button, since swiping is off, and reaching slideCount ends the tour.
     */
    private var slideCount = 0
    private var currentSlide = 0
    /**
     * True only when the launching intent carries NavigatedFromProfile as true; then every exit
     * path just closes this screen instead of going to sign-up.
     */
    private var navigatedFromProfile = false

    private fun handleBackPress() {
        if (navigatedFromProfile) {
            finishTour()
        } else if (exitPending) {
            // finishAffinity also closes the activities below this one in the same task, so the
            // app exits instead of going back to an earlier screen.
            finishAffinity()
            finish()
        } else {
            exitPending = true
            ToastHelper.showWarningToast(this@AppTourActivity, getString(R.string.press_back_again_to_exit))

            // A second back press within 5 seconds exits the app
            CoroutineScope(Dispatchers.Main).launch {
                delay(5000L)
                exitPending = false
            }
        }
    }

    private fun finishTour() {
        finish()
        // Called right after finish, so the closing uses a fade-in over a held screen instead of
        // the default transition.
        overridePendingTransition(R.anim.fade_in, R.anim.hold)
    }

    private fun setupSlides() {
        binding = PagerScreenBaseBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.lifecycleOwner = this@AppTourActivity

        // AppTourModel(title, detail, icon)
        val slide1 = AppTourModel(getString(R.string.intro_welcome_h1_string), getString(R.string.intro_welcome_text_string), R.drawable.img_patient)
        val slide2 = AppTourModel(getString(R.string.intro_book_appointment_h1_string), getString(R.string.intro_book_appointment_text_string), R.drawable.img_doctor)
        val slide3 = AppTourModel(getString(R.string.intro_asks_doctor_h1_string), getString(R.string.intro_asks_doctor_text_string), R.drawable.img_location)
        val slide4 = AppTourModel(getString(R.string.intro_phr_h1_string), getString(R.string.intro_phr_text_string), R.drawable.img_e_prescription)
        val slide5 = AppTourModel(getString(R.string.intro_member_benefit_h1), getString(R.string.intro_member_benefit_text), R.drawable.img_emergency_ambulance_home)
        appTourSlides = arrayListOf(slide1, slide2, slide3, slide4, slide5)
        // slideCount is 5 here and sets both the number of indicator dots and the forward button's
        // end check.
        slideCount = appTourSlides.size

        // Setup slide indicator
        sliderIndicatorAdapter = SliderIndicatorAdapter(slideCount)
        binding.recyclerView.apply {
            adapter = sliderIndicatorAdapter
        }

        // Page listener to change active slide indicator
        sliderPageChangeCallback =
            SliderPageChangeCallback { position ->
                sliderIndicatorAdapter.setSelectedPosition(position)
            }
        // Setup view pager
        appTourSliderAdapter = AppTourSliderAdapter()
        binding.viewPager.apply {
            adapter = appTourSliderAdapter
            registerOnPageChangeCallback(sliderPageChangeCallback)
            // Swiping is disabled so currentSlide and the pager page cannot drift apart.
            isUserInputEnabled = false
            appTourSliderAdapter.setSlides(appTourSlides)
        }

        // Skip intro
        binding.emptyView.setOnClickListener {
            if (navigatedFromProfile) {
                finishTour()
            } else {
                logTutorialCompletion(getString(R.string.skipped_until_the_first_intro_slide), "FirstIntroActivity", true)
                startActivity(Intent(applicationContext, SignUpActivity::class.java))
                finish()
                // Marks the intro as viewed; the skip path and the completion path both do this.
                introManager.setViewFirstIntro(true)
            }
        }
        // Next slide
        binding.fabButton.setOnClickListener {
            currentSlide++
            if (currentSlide < slideCount) {
                binding.viewPager.setCurrentItem(currentSlide, true)
                // Example: with 5 slides the fourth press sets currentSlide to 4, the last page,
                // so the skip view is hidden and the icon becomes a done mark; the fifth press
                // makes it 5 and ends the tour.
                if (currentSlide + 1 == slideCount) {
                    binding.emptyView.visibility = View.INVISIBLE
                    binding.fabButton.setImageResource(R.drawable.ic_done_48dp)
                }
            } else {
                if (navigatedFromProfile) {
                    finishTour()
                } else {
                    logTutorialCompletion(getString(R.string.went_to_the_last_intro_slide), "FirstIntroActivity", true)
                    startActivity(Intent(applicationContext, SignUpActivity::class.java))
                    finish()
                    introManager.setViewFirstIntro(true)
                }
            }
        }
    }

    /**
     * Sends the standard tutorial-completion app event with the given content and id; success goes
     * in as the int 1 or 0.
     */
    private fun logTutorialCompletion(
        content: String,
        contentId: String,
        success: Boolean,
    ) {
        val parameters = Bundle()
        parameters.putString("fb_content", content)
        parameters.putString("fb_content_id", contentId)
        parameters.putInt("fb_success", if (success) 1 else 0)
        logger.logEvent("fb_mobile_tutorial_completion", parameters)
    }

    override fun onBackPressed() {
        handleBackPress()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The flag stays false when the extra is absent.
        if (intent.hasExtra("NavigatedFromProfile")) navigatedFromProfile = intent.getBooleanExtra("NavigatedFromProfile", false)

        introManager = IntroManager(this@AppTourActivity)
        logger = AppEventsLogger.newLogger(this)
        userSessionManager = UserSessionManager(this@AppTourActivity)
        setupSlides()
    }

    /**
     * Passes each selected page position to the listener, which here moves the indicator
     * highlight.
     */
    inner class SliderPageChangeCallback(
        private val listener: (Int) -> Unit,
    ) : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            listener.invoke(position)
        }
    }
}
