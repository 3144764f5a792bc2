/*
 * Takes any number of callbacks and runs every workToDo in array order, then every onComplete in
 * that same order.
 */
package comm.apps.pic4kids;

import android.os.AsyncTask;

/**
 * Runs each callback's workToDo in the background, then each onComplete on the main thread.
 */
public class AsyncTaskLoader extends AsyncTask<IAsyncCallback, Integer, Boolean>
{
	/**
	 * Kept from doInBackground so that onPostExecute, which receives only the result, can reach
	 * the callbacks.
	 */
	IAsyncCallback[] _params;

	@Override
	protected Boolean doInBackground(IAsyncCallback... params)
	{
		_params = params;
		for (IAsyncCallback callback : params)
			callback.workToDo();
		return true;
	}

	@Override
	protected void onPostExecute(Boolean result)
	{
		for (IAsyncCallback callback : _params)
			callback.onComplete();
	}
}
