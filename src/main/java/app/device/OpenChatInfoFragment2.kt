package app.device

import androidx.fragment.app.Fragment

/** The OpenChat form's room page, whose category row opens ClickDispatcher's picker (kind 0). */
class OpenChatInfoFragment2 : Fragment() {
    /**
     * lateinit: reading it before assignment throws, so set it before the picker can be used.
     */
    lateinit var viewModel: OpenChatInfoViewModel
}
