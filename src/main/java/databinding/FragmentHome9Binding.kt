package databinding

/** Home layout 9's binding (home_9_fragment, HomeListBinding2's base). */
typealias FragmentHome9Binding = app.binding.RefreshableListBinding
