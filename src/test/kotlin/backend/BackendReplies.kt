package backend

/** From now on the stand-in answers [method] with neither a result nor an error. */
fun Backend.answerWithNothing(method: String) {
    synchronized(state) { state.methods[method] = State.Handler { null } }
}

/** From now on the stand-in answers [method] only once [first] was asked for, and [ms] later. */
fun Backend.answerAfter(method: String, first: String, ms: Long = 500) {
    synchronized(state) {
        val handler = state.methods[method]!!
        val lock = state as Object
        state.methods[method] = State.Handler { c ->
            while (first !in state.methodsCalled) lock.wait(20)
            lock.wait(ms)
            handler.handle(c)
        }
    }
}

/** The stand-in answers [method] once with neither a result nor an error, then as before. */
fun Backend.answerWithNothingOnce(method: String) {
    synchronized(state) {
        val handler = state.methods[method]!!
        state.methods[method] = State.Handler { c -> state.methods[method] = handler; null }
    }
}

/** From now on the stand-in answers [method] [ms] later when its [param] is [value]. */
fun Backend.answerLaterFor(method: String, param: String, value: String, ms: Long = 1500) {
    synchronized(state) {
        val handler = state.methods[method]!!
        state.methods[method] = State.Handler { c ->
            if (c.s(param) == value) (state as Object).wait(ms)
            handler.handle(c)
        }
    }
}
