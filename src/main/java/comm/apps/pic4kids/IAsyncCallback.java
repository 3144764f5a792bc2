/*
 * AsyncTaskLoader calls every workToDo before any onComplete, in array order.
 */
package comm.apps.pic4kids;

/**
 * Work for AsyncTaskLoader: workToDo runs off the main thread, onComplete on it afterwards.
 */
public interface IAsyncCallback
{
	void workToDo();

	void onComplete();
}
