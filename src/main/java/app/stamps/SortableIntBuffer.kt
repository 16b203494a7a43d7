package app.stamps

import q7.k_2

open class SortableIntBuffer {
  /**
   * Only the IntArray form supports the add, sort and swap methods; each takes its own form of
   * data.
   */
  private var data     : Any? = null    // an IntArray, an Array<Any?> or a k_2 pattern
  private var size = 0

  constructor() {
    this.data = arrayOfNulls<Any>( INITIAL_SIZE )
  }

  constructor( sz: Int ) {
    this.data = IntArray( sz )
  }

  constructor( a: Int, b: Int )

  fun addTriple( a: Int, b: Int, c: Int ) {
    var dataInt = this.data as IntArray

    // Grows before writing, so three more slots always fit; capacity doubles.
    if ( size + 3 >= dataInt.size ) {
      this.data = dataInt.copyOf( 2*dataInt.size )
    }
    dataInt = this.data as IntArray

    // The first two values are stored as given, and c itself goes third.
    dataInt[size++] = a
    dataInt[size++] = b
    dataInt[size++] = c
  }

  fun addQuad( a: Int, b: Int, c: Int, d: Int ) {
    var dataInt = this.data as IntArray

    if ( size + 4 >= dataInt.size ) {
      this.data = dataInt.copyOf( 2*dataInt.size )
    }
    dataInt = this.data as IntArray

    dataInt[size++] = a
    dataInt[size++] = b
    dataInt[size++] = c
    dataInt[size++] = d
  }

  /**
   *  Sorts key triples from data[low] to data[high].
   */
  fun sortRange( low: Int, high: Int ) {
    if ( low < high ) {
      // Somewhat like quicksort.

      var i = low - 3

      // Walks whole triples, with the triple at high as pivot; high must be a triple start.
      for ( j in low until high step 3 ) {
        // Compare the keys first; on ties, compare the second values
        val p: IntArray = this.data as IntArray
        // Triples sort by first value, then second; equal pairs go left of the pivot.
        if ( p[j] < p[high] || (p[j] == p[high] && p[j + 1] <= p[high + 1]) ) {
          i += 3 ; swap( i, j )
        }
      }

      // Puts the pivot right after the smaller triples, at i+3.
      swap( i+3, high )

        sortRange( low, i )
        // Skips the pivot triple at i+3, which is already in its final place.
        sortRange( i+6, high )
    }
  }

  fun append( v: Any? ) {
    // Values beyond the array's capacity are silently dropped.
    if ( size < (this.data as Array<*>).size ) {
      (this.data as Array<Any?>)[size++] = v
    }
  }

  /**
   * Swaps the triples starting at [a] and [b].
   */
  fun swap( a: Int, b: Int ) {
    val t1: IntArray = this.data as IntArray
    var t: Int

    t = t1[a] ; t1[a] = t1[b] ; t1[b] = t
    t = t1[a+1] ; t1[a+1] = t1[b+1] ; t1[b+1] = t
    t = t1[a+2] ; t1[a+2] = t1[b+2] ; t1[b+2] = t
  }

  // Checks the name against the pattern held in data
  fun search( name: String? ): ValidationResult {
    val matches = name != null && (this.data as k_2).a( name )
    // A null name always fails; a failure reports size as its only entry.
    return ValidationResult( if ( matches ) emptyList() else listOf( size ), matches )
  }

  companion object {
    private const val INITIAL_SIZE = 256
  }
}
