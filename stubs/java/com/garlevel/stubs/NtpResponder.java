// Stand-in for a network time server (NTP, RFC 5905): answers each request on a UDP port of 127.0.0.1 with this
// machine's clock. RewardEngine asks it when run with -Dbackgammon.timeserver=127.0.0.1
// -Dbackgammon.timeserver.port=PORT (the start command and the tests start it on a free port).
package com.garlevel.stubs;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.nio.ByteBuffer;

import org.apache.commons.net.ntp.TimeStamp;

public class NtpResponder extends Thread {

	private final DatagramSocket socket;

	public NtpResponder(int port) throws SocketException {
		socket = new DatagramSocket(port, InetAddress.getLoopbackAddress());
		setDaemon(true);
	}

	public int getPort() {
		return socket.getLocalPort();
	}

	@Override
	public void run() {
		byte[] request = new byte[48];
		try {
			while (true) {
				DatagramPacket packet = new DatagramPacket(request, 48);
				socket.receive(packet);
				long now = TimeStamp.getCurrentTime().ntpValue();
				ByteBuffer reply = ByteBuffer.allocate(48);
				// leap 0, version 4, mode 4 (server); stratum 1; the request's transmit time as originate time
				reply.put(0, (byte) 0x24).put(1, (byte) 1).putLong(24, ByteBuffer.wrap(request).getLong(40));
				// Receive and transmit times match; reference time and root fields stay zero.
				reply.putLong(32, now).putLong(40, now);
				socket.send(new DatagramPacket(reply.array(), 48, packet.getSocketAddress()));
			}
		} catch (IOException e) {
			socket.close();
		}
	}
}
