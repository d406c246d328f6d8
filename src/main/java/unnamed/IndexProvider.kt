package unnamed

/** The current adapter position of a bound row, read when it is needed. */
typealias IndexProvider = () -> Int

/** The same function type, under the name some adapters use. */
typealias AdapterPosition = () -> Int
