package com.bravebex.mobilerecharge.stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * STAND-IN, not the real service: a small HTTP server that answers in place of the recharge API
 * (the three report commands) and the operator and tariff-plan API, which can't be had here. Its
 * answers come from recharge-api-data.txt beside this file. Point the app at it with the system
 * property mobilerecharge.api.base (CustomHttpClient). Run by hand: java stubs/RechargeApiStub.java PORT
 */
public class RechargeApiStub {
	private final List<String[]> rows = new ArrayList<String[]>();

	public static void main(String[] args) throws IOException {
		HttpServer server = start(Integer.parseInt(args[0]));
		System.out.println("Recharge API stub on http://127.0.0.1:" + server.getAddress().getPort());
	}

	/** Starts the stub on 127.0.0.1; port 0 takes a free one. */
	public static HttpServer start(int port) throws IOException {
		final RechargeApiStub stub = new RechargeApiStub();
		for (String line : Files.readAllLines(Paths.get("stubs", "recharge-api-data.txt"), StandardCharsets.UTF_8)) {
			if (line.length() > 0 && !line.startsWith("#")) {
				stub.rows.add(line.split("\\|"));
			}
		}
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/ReCharge/APIAndroid.aspx", new HttpHandler() {
			public void handle(HttpExchange exchange) throws IOException {
				answer(exchange, stub.report(query(exchange.getRequestURI().getRawQuery())));
			}
		});
		server.createContext("/rest/operators/mapping/V/", new HttpHandler() {
			public void handle(HttpExchange exchange) throws IOException {
				String number = exchange.getRequestURI().getPath().substring("/rest/operators/mapping/V/".length());
				answer(exchange, "{\"prefixData\":" + stub.operator(number) + "}");
			}
		});
		server.createContext("/rest/plans/", new HttpHandler() {
			public void handle(HttpExchange exchange) throws IOException {
				// /rest/plans/<operator>/<circle>/Mobile
				String[] parts = exchange.getRequestURI().getPath().split("/");
				answer(exchange, "{\"ALL_RECHARGE_PLANS\":" + stub.select("plan", parts[3] + "/" + parts[4]) + "}");
			}
		});
		server.start();
		return server;
	}

	/** Records of one command for one account between StartDate and EndDate, both days included. */
	private String report(Map<String, String> q) {
		String mob = q.get("Mob"), cmd = q.get("Cmd"), start = q.get("StartDate"), end = q.get("EndDate");
		if (mob == null || cmd == null || start == null || end == null || start.length() < 10 || end.length() < 10
				|| !isAccount(mob, q.get("pin"))) {
			return "[]";
		}
		List<String> found = new ArrayList<String>();
		for (String[] row : rows) {
			// report|<Cmd>|<Mob>|<yyyy-MM-dd>|<record>
			if (row[0].equals("report") && row[1].equals(cmd) && row[2].equals(mob)
					&& row[3].compareTo(start.substring(0, 10)) >= 0 && row[3].compareTo(end.substring(0, 10)) <= 0) {
				found.add(row[4]);
			}
		}
		return "[" + String.join(",", found) + "]";
	}

	/** The prefixData entry of the longest prefix the number starts with, or none. */
	private String operator(String number) {
		String best = null, entry = "";
		for (String[] row : rows) {
			if (row[0].equals("operator") && number.startsWith(row[1]) && (best == null || row[1].length() > best.length())) {
				best = row[1];
				entry = row[2];
			}
		}
		return "[" + entry + "]";
	}

	/** account|<Mob>|<pin> */
	private boolean isAccount(String mob, String pin) {
		for (String[] row : rows) {
			if (row[0].equals("account") && row[1].equals(mob) && row[2].equals(pin)) {
				return true;
			}
		}
		return false;
	}

	/** The records of every row kind|key|record, as a JSON array. */
	private String select(String kind, String key) {
		List<String> found = new ArrayList<String>();
		for (String[] row : rows) {
			if (row[0].equals(kind) && row[1].equals(key)) {
				found.add(row[2]);
			}
		}
		return "[" + String.join(",", found) + "]";
	}

	private static Map<String, String> query(String raw) {
		Map<String, String> q = new HashMap<String, String>();
		for (String pair : raw == null ? new String[0] : raw.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				q.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
			}
		}
		return q;
	}

	private static void answer(HttpExchange exchange, String json) throws IOException {
		byte[] body = json.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
		exchange.sendResponseHeaders(200, body.length);
		OutputStream out = exchange.getResponseBody();
		out.write(body);
		out.close();
	}
}
