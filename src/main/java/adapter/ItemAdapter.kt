package adapter

import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.GroupieViewHolder

/** The home lists' adapter: Groupie's GroupAdapter, which the home bindings fill. */
typealias ItemAdapter = GroupAdapter<GroupieViewHolder>
