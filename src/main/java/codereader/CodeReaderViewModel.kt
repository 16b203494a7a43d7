/*
 * Holds the code-reader screen's state: the reader type, a loading flag, and one-shot events for
 * check-in results, physical-card results and errors. Extension functions in this package, such as
 * checkin and loadPhysicalCard, write the internal mutable fields, while observers read the
 * LiveData views.
 */
package codereader

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.stamps.OneShotEvent
import sc.stamp.briralix.data.Checkin
import sc.stamp.briralix.data.source.CardRepository
import sc.stamp.briralix.data.source.CheckinRepository

class CodeReaderViewModel(
  savedStateHandle: SavedStateHandle,
  internal val checkinRepository: CheckinRepository,
  internal val cardRepository: CardRepository,
) : ViewModel() {

  /**
   * The !! throws during construction if the saved state has no reader type under this key.
   */
  val readerType: CheckinType = savedStateHandle["sc.stamp.briralix.template.intent_code_reader_type"]!!

  internal val _loading = MutableLiveData<Boolean>()
  val loading: LiveData<Boolean> = _loading

  internal val _checkinResult = MutableLiveData<OneShotEvent<Checkin>>()
  val checkinResultView: LiveData<OneShotEvent<Checkin>> = _checkinResult

  val physicalCardResult = MutableLiveData<OneShotEvent<Unit>>()
  val physicalCardResultView: LiveData<OneShotEvent<Unit>> = physicalCardResult

  internal val _errorResult = MutableLiveData<OneShotEvent<Throwable>>()
  val errorView: LiveData<OneShotEvent<Throwable>> = _errorResult

  var pending = false


}
