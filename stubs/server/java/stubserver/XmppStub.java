/*
 * Stand-in for the video witness's XMPP server (a workgroup queue with agents, and the directory of
 * media servers), which can't be had: a small server on loopback that answers the stanzas the
 * chat code sends. Stream open, SASL PLAIN (any user with a password), bind and session; the
 * workgroup join-queue IQ (the queue status, first in line, then an agent invites the customer into
 * a room; with agentOnline off, the workgroup's refusal, service-unavailable); the room presence
 * (the agent joins, id JoinConference-n); the media server list, room query and version check IQs;
 * once the call starts, the agent's verdict on the customer info it was sent (see message()).
 * Other requests get service-unavailable.
 * Its address is the setting vchat.host (system property, default 127.0.0.1); standalone, its port
 * is the argument or vchat.port (default 5222). Not app code.
 */
package stubserver;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamConstants;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;

public class XmppStub {

    static final String WORKGROUP_NS = "http://jabber.org/protocol/workgroup";
    static final String SERVER_LIST_NS = "http://selmelin.com.cn/xmpp/extend-protocol/fastpath/agentaudioserver";
    static final String ROOM_NS = "http://selmelin.com.cn/xmpp/extend-protocol/agentaudioserver";
    static final String WITNESS_NS = "http://selmelin.com.cn/xmpp/extend-protocol/fastpath/agent-video-witness";
    static final String AGENT = "1001";

    /** Whether the workgroup has an agent online; when not, a join is answered "no agent". */
    public volatile boolean agentOnline = true;
    private final ServerSocket server;
    private final AtomicInteger counter = new AtomicInteger();
    private final Set<String> rooms = ConcurrentHashMap.newKeySet();

    /** The chat server's address: the setting vchat.host, default 127.0.0.1. */
    public static String host() {
        return System.getProperty("vchat.host", "127.0.0.1");
    }

    private XmppStub(int port) throws IOException {
        server = new ServerSocket();
        server.bind(new InetSocketAddress(InetAddress.getByName(host()), port));
        new Thread(this::accept, "xmpp-stub").start();
    }

    /** Starts the server on vchat.host; port 0 takes a free one (see port()). */
    public static XmppStub start(int port) throws IOException {
        return new XmppStub(port);
    }

    public int port() {
        return server.getLocalPort();
    }

    public void stop() throws IOException {
        server.close();
    }

    public static void main(String[] args) throws IOException {
        XmppStub stub = start(args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("vchat.port", 5222));
        System.out.println("[xmpp] chat server stand-in on " + host() + ":" + stub.port());
    }

    private static Thread daemon(Runnable work) {
        Thread t = new Thread(work, "xmpp-stub");
        t.setDaemon(true);
        return t;
    }

    private void accept() {
        while (!server.isClosed()) {
            try {
                Socket socket = server.accept();
                daemon(() -> new Session(socket).run()).start();
            } catch (IOException e) {
                return;
            }
        }
    }

    /** One element of a stanza: name, namespace, attributes, child elements and text. */
    static class El {
        String name;
        String ns;
        final Map<String, String> attrs = new HashMap<>();
        final List<El> children = new ArrayList<>();
        final StringBuilder text = new StringBuilder();

        String attr(String key) {
            return attrs.get(key);
        }

        El child(String childName) {
            for (El c : children) {
                if (c.name.equals(childName)) {
                    return c;
                }
            }
            return null;
        }
    }

    static String esc(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
                .replace("'", "&apos;").replace("\"", "&quot;");
    }

    /** One client connection, read with StAX; a restarted stream is a nested stream element. */
    class Session {
        private final Socket socket;
        private OutputStream out;
        private String domain;
        private String user;
        private String jid;
        private String customerInfo = "";

        Session(Socket socket) {
            this.socket = socket;
        }

        void run() {
            try (Socket s = socket) {
                out = s.getOutputStream();
                InputStream in = s.getInputStream();
                XMLInputFactory factory = XMLInputFactory.newInstance();
                factory.setProperty(XMLInputFactory.SUPPORT_DTD, false);
                XMLStreamReader r = factory.createXMLStreamReader(in, "UTF-8");
                while (r.hasNext()) {
                    int event = r.next();
                    if (event == XMLStreamConstants.START_ELEMENT && r.getLocalName().equals("stream")) {
                        openStream(r.getAttributeValue(null, "to"));
                    } else if (event == XMLStreamConstants.START_ELEMENT) {
                        handle(read(r));
                    } else if (event == XMLStreamConstants.END_ELEMENT) {
                        send("</stream:stream>");
                        return;
                    }
                }
            } catch (IOException | XMLStreamException e) {
                // the client went away
            }
        }

        private El read(XMLStreamReader r) throws XMLStreamException {
            El el = new El();
            el.name = r.getLocalName();
            el.ns = r.getNamespaceURI();
            for (int i = 0; i < r.getAttributeCount(); i++) {
                el.attrs.put(r.getAttributeLocalName(i), r.getAttributeValue(i));
            }
            while (true) {
                int event = r.next();
                if (event == XMLStreamConstants.START_ELEMENT) {
                    el.children.add(read(r));
                } else if (event == XMLStreamConstants.CHARACTERS) {
                    el.text.append(r.getText());
                } else if (event == XMLStreamConstants.END_ELEMENT) {
                    return el;
                }
            }
        }

        synchronized void send(String xml) throws IOException {
            out.write(xml.getBytes(StandardCharsets.UTF_8));
            out.flush();
        }

        private void openStream(String to) throws IOException {
            domain = to != null ? to : host();
            send("<stream:stream xmlns='jabber:client' xmlns:stream='http://etherx.jabber.org/streams' id='s"
                    + counter.incrementAndGet() + "' from='" + esc(domain) + "' version='1.0'><stream:features>"
                    + (user == null
                    ? "<mechanisms xmlns='urn:ietf:params:xml:ns:xmpp-sasl'><mechanism>PLAIN</mechanism></mechanisms>"
                    : "<bind xmlns='urn:ietf:params:xml:ns:xmpp-bind'/><session xmlns='urn:ietf:params:xml:ns:xmpp-session'/>")
                    + "</stream:features>");
        }

        private void handle(El stanza) throws IOException {
            switch (stanza.name) {
                case "auth":
                    auth(stanza);
                    break;
                case "iq":
                    iq(stanza);
                    break;
                case "presence":
                    presence(stanza);
                    break;
                case "message":
                    message(stanza);
                    break;
                default:
                    break;
            }
        }

        /** PLAIN: authzid \0 user \0 password; a user with a password is let in. */
        private void auth(El auth) throws IOException {
            String[] parts = new String[0];
            try {
                parts = new String(Base64.getDecoder().decode(auth.text.toString().trim()), StandardCharsets.UTF_8)
                        .split("\0", -1);
            } catch (IllegalArgumentException e) {
                // not base64: refused below
            }
            if ("PLAIN".equals(auth.attr("mechanism")) && parts.length == 3 && !parts[1].isEmpty() && !parts[2].isEmpty()) {
                user = parts[1];
                send("<success xmlns='urn:ietf:params:xml:ns:xmpp-sasl'/>");
            } else {
                send("<failure xmlns='urn:ietf:params:xml:ns:xmpp-sasl'><not-authorized/></failure>");
            }
        }

        private void iq(El iq) throws IOException {
            String type = iq.attr("type");
            El query = iq.children.isEmpty() ? null : iq.children.get(0);
            if (!"get".equals(type) && !"set".equals(type)) {
                return;
            }
            String child = null;
            String key = query == null ? "" : query.name + " " + query.ns;
            if (key.equals("bind urn:ietf:params:xml:ns:xmpp-bind")) {
                El resource = query.child("resource");
                jid = user + "@" + domain + "/" + (resource != null ? resource.text.toString().trim() : "stub");
                child = "<bind xmlns='urn:ietf:params:xml:ns:xmpp-bind'><jid>" + esc(jid) + "</jid></bind>";
            } else if (key.equals("session urn:ietf:params:xml:ns:xmpp-session")) {
                child = "";
            } else if (key.equals("query jabber:iq:roster")) {
                child = "<query xmlns='jabber:iq:roster'/>";
            } else if (key.equals("join-queue " + WORKGROUP_NS)) {
                // no agent online: the workgroup refuses the join (service-unavailable, the join-queue echoed)
                child = agentOnline ? "" : null;
            } else if (key.equals("agentaudioserver-list-request " + SERVER_LIST_NS)) {
                child = "<agentaudioserver-list-request xmlns='" + SERVER_LIST_NS + "'><agentaudioserver domain='ams-1."
                        + esc(domain) + "' name='ams-1'><ip>" + esc(host()) + "</ip></agentaudioserver></agentaudioserver-list-request>";
            } else if (key.equals("query " + ROOM_NS)) {
                // the room's media server is this server's address
                child = "<query xmlns='" + ROOM_NS + "' mode='" + esc(query.attr("mode")) + "' id='" + esc(query.attr("id"))
                        + "' twowayvideo='" + esc(query.attr("twowayvideo")) + "' server-ip='" + esc(host())
                        + "' server-port='" + port() + "' data-port='" + port() + "' callid='" + esc(query.attr("id")) + "'/>";
            } else if (key.equals("checkVersion jabbe:iq:checkVersion")) {
                child = "<checkVersion xmlns='jabbe:iq:checkVersion' version='" + esc(query.attr("version"))
                        + "' resource='" + esc(query.attr("resource")) + "' errorCode='0' client-ip='"
                        + esc(socket.getInetAddress().getHostAddress()) + "'/>";
            }
            String head = "<iq id='" + esc(iq.attr("id")) + "'" + (iq.attr("to") != null ? " from='" + esc(iq.attr("to")) + "'" : "")
                    + (jid != null ? " to='" + esc(jid) + "'" : "");
            if (child == null) {
                send(head + " type='error'>" + (query != null ? "<" + query.name + " xmlns='" + esc(query.ns) + "'/>" : "")
                        + "<error type='cancel'><service-unavailable xmlns='urn:ietf:params:xml:ns:xmpp-stanzas'/></error></iq>");
                return;
            }
            send(head + " type='result'>" + child + "</iq>");
            if (key.equals("join-queue " + WORKGROUP_NS) && agentOnline) {
                // the customer is first in the queue; an agent takes them a moment later
                send("<message from='" + esc(iq.attr("to")) + "' to='" + esc(jid) + "'><queue-status xmlns='" + WORKGROUP_NS
                        + "'><position>0</position><time>1</time></queue-status></message>");
                invite(iq.attr("to"));
            }
        }

        /** An agent takes the customer a moment after the join: an invitation into a new room. */
        private void invite(String workgroup) {
            int n = counter.incrementAndGet();
            String room = "room" + n + "@conference." + domain;
            rooms.add(room);
            daemon(() -> {
                try {
                    Thread.sleep(500);
                    send("<message from='" + esc(room) + "' to='" + esc(jid) + "'><x xmlns='http://jabber.org/protocol/muc#user'>"
                            + "<invite from='" + esc(workgroup) + "'><reason>video witness</reason></invite></x>"
                            + "<session xmlns='http://jivesoftware.com/protocol/workgroup' id='vchat" + n + "'/></message>");
                } catch (IOException | InterruptedException e) {
                    // the client went away
                }
            }).start();
        }

        /**
         * Messages to the agent: the customer's info is kept; the media server choice starts the
         * call, after which the agent gives the verdict: passed when the info names the customer
         * (khxm) and their ID number (khzjbh), else not passed with the reason.
         */
        private void message(El message) {
            El info = message.child("agentvideowitness-customer-info");
            if (info != null) {
                customerInfo = info.text.toString();
            }
            El via = message.child("agentvideowitness-viaserver");
            if (via == null) {
                return;
            }
            boolean named = customerInfo.matches("(?s).*<khxm>[^<]+</khxm>.*") && customerInfo.matches("(?s).*<khzjbh>[^<]+</khzjbh>.*");
            String verdict = "<iq type='set' id='witness-" + counter.incrementAndGet() + "' from='" + esc(message.attr("to"))
                    + "' to='" + esc(jid) + "'><agentvideowitness-result xmlns='" + WITNESS_NS + "' room-id='"
                    + esc(via.attr("room-id")) + "' param='" + (named ? "1" : "0") + "' reason='" + (named ? "" : "身份信息不完整")
                    + "'/></iq>";
            daemon(() -> {
                try {
                    Thread.sleep(1000);
                    send(verdict);
                } catch (IOException | InterruptedException e) {
                    // the client went away
                }
            }).start();
        }

        /** The customer entering an agent's room: the agent joins it too. */
        private void presence(El presence) throws IOException {
            String to = presence.attr("to");
            if (to != null && to.contains("/") && presence.attr("type") == null && rooms.contains(to.substring(0, to.indexOf('/')))) {
                String room = to.substring(0, to.indexOf('/'));
                send("<presence id='JoinConference-" + counter.incrementAndGet() + "' from='" + esc(room) + "/" + AGENT
                        + "' to='" + esc(jid) + "'/>");
            }
        }
    }
}
