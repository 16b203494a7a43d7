package databinding

/** Home layout 10's binding (home_10_fragment, HomeWithMetaBinding's base). */
typealias RecyclerRefreshBinding = app.binding.RecyclerRefreshBinding2
