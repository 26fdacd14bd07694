/*
 * Displays one page made of a title, a description and a drawable. newInstance packs the three
 * values into the fragment's arguments, onCreate copies them into fields, and onCreateView
 * inflates the layout, binds its three child views by hand and fills them. onCreate must run
 * before onCreateView, because the view code reads the fields that onCreate sets. The binding
 * exists only between onCreateView and onDestroyView.
 */
package app.onboarding

import androidx.viewbinding.ViewBindings
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import databinding.FragmentOnboarding4Binding
import com.rensavex.dordavo.R

class OnboardingFourFragment : Fragment() {

    private lateinit var title: String
    private lateinit var description: String
    private var imageRes: Int = 0

    private lateinit var image: ImageView
    private lateinit var tvDescription: AppCompatTextView
    private lateinit var tvTitle: AppCompatTextView

    private var _binding: FragmentOnboarding4Binding? = null
    /**
     * Throws NullPointerException if read before onCreateView assigns _binding or after
     * onDestroyView clears it.
     */
    private val binding get() = _binding!!

    companion object {

        @JvmStatic
        fun newInstance(param1: String, param2: String, param3: Int) =
            OnboardingFourFragment().apply {
                // These keys must match the ones onCreate reads; a mismatched string key makes
                // getString return null, and the !! there throws.
                arguments = Bundle().apply {
                    putString("param1", param1)
                    putString("param2", param2)
                    putInt("param3", param3)
                }
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without arguments nothing is assigned, so the first read of the lateinit title in
        // onCreateView throws UninitializedPropertyAccessException.
        arguments?.let {
            title = it.getString("param1")!!
            description = it.getString("param2")!!
            imageRes = it.getInt("param3")
        }
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    override fun onCreateView(
        inflater: LayoutInflater
        , container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        val view: View = inflater.inflate(R.layout.fragment_onboarding4, container, false)

        // id of the view looked up last, reported when it is missing
        var missingId: Int = R.id.image_onboarding
        val imageOnBoarding = ViewBindings.findChildViewById(view, R.id.image_onboarding) as ImageView?
        if (imageOnBoarding != null) {
            // Before each lookup, missingId moves to the id about to be sought, so a failed lookup
            // at any depth reports that exact view.
            missingId = R.id.text_onboarding_description
            val textOnBoardingDescription =
                ViewBindings.findChildViewById(view, R.id.text_onboarding_description) as AppCompatTextView?
            if (textOnBoardingDescription != null) {
                missingId = R.id.text_onboarding_title
                val textOnBoardingTitle =
                    ViewBindings.findChildViewById(view, R.id.text_onboarding_title) as AppCompatTextView?
                if (textOnBoardingTitle != null) {
                    // Throws ClassCastException if the layout's root is not a RelativeLayout.
                    val root = view as RelativeLayout
                    _binding = FragmentOnboarding4Binding(root, imageOnBoarding, textOnBoardingDescription, textOnBoardingTitle)

                    tvTitle = binding.textOnboardingTitle
                    tvDescription = binding.textOnboardingDescription
                    image = binding.imageOnboarding

                    tvTitle.text = title
                    tvDescription.text = description
                    // imageRes must be a drawable resource id; getDrawable throws
                    // Resources.NotFoundException for an id that does not exist.
                    image.setImageDrawable(resources.getDrawable(imageRes))

                    return root
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        // Reached only when one of the three lookups returned null; a missing title view, for
        // example, puts the resource name of text_onboarding_title in the message.
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so it does not outlive the destroyed views; the next onCreateView
        // builds a fresh one.
        _binding = null
    }

}
