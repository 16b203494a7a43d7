package sc.stamp.briralix.template.ui

class IntroductionResponse {
    // The page LaunchActivity opens with.
    enum class StartupPage {
        INTRODUCE,
        LOGIN,
    }
}
