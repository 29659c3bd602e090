package snapshot

import androidx.compose.runtime.snapshots.StateObject
import androidx.compose.runtime.snapshots.StateRecord

// Never produces a merged record
fun mergeRecords(stateObject: StateObject?, previous: StateRecord?, current: StateRecord?, applied: StateRecord?): StateRecord? = null
