package nk.bluefrog.library.utils;

/**
 * Outcome callbacks for a permission request. A permanent denial has its own callback, separate
 * from a plain denial.
 */
public interface PermissionResult {

	/**
	 * Permission requested by the app is available to the app.
	 */
	void permissionGranted();

	/**
	 * Permission has been denied by the app.
	 */
	void permissionDenied();

	/**
	 * Permission has been denied forever by the app.
	 */
	void permissionForeverDenied();

}
