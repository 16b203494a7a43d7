package app.adapter

import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.GroupieViewHolder

// The home lists' adapters are Groupie's GroupAdapter, which the home bindings fill; the type
// argument the fragments write is not used.
@Suppress("UNUSED_TYPEALIAS_PARAMETER")
typealias HomeAdapter<T> = GroupAdapter<GroupieViewHolder>

/**
 * Same GroupAdapter as HomeAdapter; its unused T needs the suppression too.
 */
@Suppress("UNUSED_TYPEALIAS_PARAMETER")
typealias Home8Adapter<T> = GroupAdapter<GroupieViewHolder>
