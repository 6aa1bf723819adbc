/* Starts the plain stand-in servers of stubs/services: the user and CCP message service and the SSO server. */
package security.stubs;

public class StubServers {
	public static void main(String[] args) throws Exception {
		UserServiceStub.start(UserServiceStub.PORT);
		SsoServerStub.start(SsoServerStub.PORT);
	}
}
