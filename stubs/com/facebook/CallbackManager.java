// Stand-in for Facebook's SDK (see FacebookSdk): the manager that results are handed to.
package com.facebook;

public interface CallbackManager {
    class Factory {
        public static CallbackManager create() {
            return new CallbackManager() {
            };
        }
    }
}
