/*
 * Shows a form screen that mirrors two text inputs into length counters, displays a category value
 * and drives a toolbar "next" item from a view model shared with the hosting activity.
 * onCreateView inflates the binding first, and onActivityCreated then wires observers, listeners
 * and the toolbar, so the binding and the synthetic views must already exist by then. Edits flow
 * from the inputs into f and h, whose observers redraw the counters, while clicks and checkbox
 * changes go back to the view model as method calls.
 */
package A6

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import kotlinx.android.synthetic.main.open_chat_info_fragment.*

class t_2 : Fragment() {

    lateinit var binding : v6.a_2
    lateinit var viewModel : OpenChatInfoViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = v6.a_2.inflate(inflater, container, false)
        binding.apply {
            setLifecycleOwner(this@t_2)
        }
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Scoped to the activity, so other fragments of the same activity get this same view model
        // instance.
        viewModel = ViewModelProvider(requireActivity())[OpenChatInfoViewModel::class.java]

        binding.z0(viewModel)

        viewModel.f.observe(this, Observer { name ->
            nameLengthTextView.text = h0(name, R.integer.open_chat_name_max_length)
        })

        viewModel.h.observe(this, Observer { description ->
            descriptionLengthTextView.text = h0(description, R.integer.open_chat_description_max_length)
        })

        viewModel.i.observe(this, Observer { category ->
            categoryTextView.text = category.toString()
        })

        val actionBar = requireActivity().findViewById<Toolbar>(R.id.toolbar)
        actionBar.title = getString(R.string.create_open_chat)
        // Clearing first stops items left by an earlier screen or a re-created view from piling up
        // before next_menu is added.
        actionBar.menu.clear()
        actionBar.inflateMenu(R.menu.next_menu)
        val nextMenu = actionBar.menu.findItem(R.id.next)
        nextMenu.setOnMenuItemClickListener { menuItem ->
            if (menuItem.itemId == R.id.next) {
                viewModel.onNextClicked()
                true
            }
            else {
                false
            }
        }

        viewModel.o.observe(this, Observer { enable ->
            nextMenu.isEnabled = enable
        })

        // Each edit is pushed into the view model through setValue, which in turn fires the
        // counter observers registered above.
        nameEditText.addTextChangedListener(z6.a_2(viewModel.f::setValue))
        descriptionEditText.addTextChangedListener(z6.a_2(viewModel.h::setValue))

        profile_picture_customize.setOnClickListener {
            viewModel.showProfilePictureUpload()
        }

        private_group_checkbox.setOnCheckedChangeListener { _, isChecked ->
            viewModel.onPrivateGroupCheckClicked(isChecked)
        }

        private_group_toggle.setOnClickListener{
            val currentState = viewModel.privateGroup.value
            // A null state counts as unchecked, so the first tap sets it to true.
            val newState = currentState?.not() ?: true
            viewModel.onPrivateGroupCheckClicked(newState)
        }
    }
	
    // Formats a length against an integer resource, e.g. "Hello" with a resource value of 50 gives
    // "5/50".
    fun h0(str: String, resId: Int) : String {
        return str.length.toString() + "/" + requireActivity().resources.getInteger(resId)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
