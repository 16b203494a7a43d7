/*
 * A ViewModel that keeps a CheckinRepository and declares nothing else.
 */
package web

import androidx.lifecycle.ViewModel
import sc.stamp.briralix.data.source.CheckinRepository

class CheckinWebViewModel(
    private val checkinRepository: CheckinRepository
) : ViewModel()
