package tai.mengzhu.circle.adapter

/** The search suggestions: the same category items as the home tab's. */
class SearchAdapter : Tab1Adapter()
