/*
 * Displays one page made of a title, a description and a Lottie animation on a background color
 * chosen by the caller. newInstance packs the title, description, animation resource id and a
 * color string into the arguments, and onCreate copies them into fields. onCreateView binds the
 * root and four child views by hand, then fills them. The same color string colors both the
 * container and the status-bar view, so the two always match. Every string argument is required,
 * and the binding is valid only between onCreateView and onDestroyView.
 */
package app.onboarding

import androidx.viewbinding.ViewBindings
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import com.airbnb.lottie.LottieAnimationView
import com.rensavex.dordavo.R
import databinding.FragmentOnboarding3Binding

class OnboardingThreeFragment : Fragment() {
    private lateinit var title: String
    private lateinit var description: String
    private var imageRes: Int = 0
    private lateinit var backgroundColor: String

    private lateinit var image: LottieAnimationView
    private lateinit var layout: RelativeLayout
    private lateinit var tvDescription: AppCompatTextView
    private lateinit var tvTitle: AppCompatTextView
    private lateinit var mFakeStatusBar: View

    private var _binding: FragmentOnboarding3Binding? = null
    /**
     * Throws NullPointerException outside the window between onCreateView and onDestroyView.
     */
    private val binding get() = _binding!!

    companion object {

        @JvmStatic
        fun newInstance(param1: String, param2: String, param3: Int, param4: String) =
            OnboardingThreeFragment().apply {
                // The keys must match those read in onCreate; param4 holds the color string that
                // is later passed to Color.parseColor.
                arguments = Bundle().apply {
                    putString("param1", param1)
                    putString("param2", param2)
                    putInt("param3", param3)
                    putString("param4", param4)
                }
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without arguments no field is set, and onCreateView fails on the first lateinit read.
        arguments?.let {
            title = it.getString("param1")!!
            description = it.getString("param2")!!
            imageRes = it.getInt("param3")
            // A missing color string throws NullPointerException here, before any view exists.
            backgroundColor = it.getString("param4")!!

        }
    }

    override fun onCreateView(
        inflater: LayoutInflater
        , container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view: View = inflater.inflate(R.layout.fragment_onboarding3, container, false)

        // id of the view looked up last, reported when it is missing
        var missingId: Int = R.id.fake_statusbar_view
        // The status-bar view is looked up first, so when several views are missing, the message
        // names this one.
        val fakeStatusBarView = ViewBindings.findChildViewById<View>(view, R.id.fake_statusbar_view)
        if (fakeStatusBarView != null) {
            missingId = R.id.image_onboarding
            val imageOnBoarding = ViewBindings.findChildViewById(view, R.id.image_onboarding) as LottieAnimationView?
            if (imageOnBoarding != null) {
                // The root is cast once the first two views are found, so a root that is not a
                // RelativeLayout throws ClassCastException before the text lookups.
                val root = view as RelativeLayout
                missingId = R.id.text_onboarding_description
                val textOnBoardingDescription =
                    ViewBindings.findChildViewById(view, R.id.text_onboarding_description) as AppCompatTextView?
                if (textOnBoardingDescription != null) {
                    missingId = R.id.text_onboarding_title
                    val textOnBoardingTitle =
                        ViewBindings.findChildViewById(view, R.id.text_onboarding_title) as AppCompatTextView?
                    if (textOnBoardingTitle != null) {
                        // The root fills two slots of the binding, and no separate container view
                        // is looked up.
                        _binding = FragmentOnboarding3Binding(
                            root, fakeStatusBarView, imageOnBoarding, root,
                            textOnBoardingDescription, textOnBoardingTitle
                        )

                        tvTitle = binding.textOnboardingTitle
                        tvDescription = binding.textOnboardingDescription
                        image = binding.imageOnboarding
                        layout = binding.layoutContainer
                        mFakeStatusBar = binding.fakeStatusbarView

                        tvTitle.text = title
                        tvDescription.text = description
                        image.setAnimation(imageRes)
                        // Color.parseColor accepts strings such as "#RRGGBB" or "#AARRGGBB" and
                        // throws IllegalArgumentException for an unknown string, which aborts view
                        // creation after the texts are already set.
                        layout.setBackgroundColor(Color.parseColor(backgroundColor))
                        mFakeStatusBar.setBackgroundColor(Color.parseColor(backgroundColor))

                        return root
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        // The message names the resource of the last id tried, for example text_onboarding_title
        // when only the title view is absent.
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears the binding so the destroyed views are not held; the next onCreateView creates a
        // new one.
        _binding = null
    }


}
