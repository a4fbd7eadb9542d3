package unnamed

fun interface PromptListener {
    fun onChosen(thumbsUp: Boolean)
}
