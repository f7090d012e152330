/*
 * Declares a single callback method that receives a kotlin.Result.
 */
package callbacks;

import kotlin.Result;

public interface ResultCallback {

    void onResult(Result result);
}
