/*
 * Reads and changes a module's Wi-Fi settings through AtCommandClient. Each public method opens a
 * fresh client, runs the handshake in enterCommandMode, sends AT commands and packs the outcome
 * into a Result, either data or an error text; its finally block always tries to send AT+Q twice
 * and stop the UDP socket, swallowing any error there, including after early returns.
 */
package com.dalrevex.LEDZBShadowbox.wificonfig;

import com.dalrevex.LEDZBShadowbox.COMM.Result;

import java.io.IOException;

public final class WifiConfigurator {
    /**
     * Collects the SSID, security fields and PHY state into a WifiNetwork; any timeout or
     * unexpected reply ends in an error Result carrying the exception message.
     */
    public static Result readConfig(String ip) {
        Result result = new Result();
        AtCommandClient client = new AtCommandClient(ip);

        try {
            WifiNetwork network = new WifiNetwork();
            if (!client.open()) {
                result.setError("open udp error!");
                return result;
            } else {
                enterCommandMode(client);

                String response = "";
                int attempt = 0;
                // Two tries; if both time out, response stays empty and the check below fails.
                while (attempt < 2) {
                    try {
                        response = client.sendCommand("AT+WAP\r");
                        break;
                    } catch (Exception e) {
                        ++attempt;
                    }
                }

                if (!response.startsWith("+ok=")) {
                    throw new Exception("AT+WAP failed");
                }

                // Takes the text after +ok= and splits on commas; a reply of +ok=A,B,C sets ssid
                // to B, and with fewer than three fields ssid is left unset.
                String payload = response.substring(response.indexOf("+ok=") + 4);
                String[] fields = payload.split(",");
                if (fields.length >= 3) {
                    network.ssid = fields[1];
                }

                response = "";
                attempt = 0;
                while (attempt < 2) {
                    try {
                        response = client.sendCommand("AT+WAKEY\r");
                        break;
                    } catch (Exception e) {
                        ++attempt;
                    }
                }

                if (!response.startsWith("+ok=")) {
                    throw new Exception("AT+WAKEY failed");
                }

                payload = response.substring(response.indexOf("+ok=") + 4);
                fields = payload.split(",");
                // Three fields fill auth mode, encryption and password, as in +ok=A,B,C; two fill
                // only the first two; fewer leave all three unset.
                if (fields.length >= 3) {
                    network.authMode = fields[0];
                    network.encryption = fields[1];
                    network.password = fields[2];
                } else if (fields.length >= 2) {
                    network.authMode = fields[0];
                    network.encryption = fields[1];
                }

                // Not retried; a timeout here throws into the catch and the whole read fails.
                String phyResponse = client.sendCommand("AT+FEPHY\r");
                if (phyResponse.startsWith("+ok=on")) {
                    network.phyEnabled = true;
                } else {
                    network.phyEnabled = false;
                }

                result.setData(network);
                return result;
            }
        } catch (Exception e) {
            result.setError(e.getMessage());
            return result;
        } finally {
            try {
                exitCommandMode(client);
                client.udp.stop();
            } catch (Exception e) {
            }
        }
    }

    /**
     * Sets the network name and security, returning TRUE once the name command is acknowledged;
     * the security reply is not checked, but its timeout still becomes an error.
     */
    public static Result setWifiConfig(String ip, String ssid, boolean enableSecurity, String password) {
        Result result = new Result();
        AtCommandClient client = new AtCommandClient(ip);

        try {
            if (!client.open()) {
                result.setError("open udp error!");
                return result;
            } else {
                enterCommandMode(client);
                String responseWAP = "";

                // Up to three tries: a timeout is swallowed and leaves the reply empty, so the
                // loop repeats; any non-empty reply stops it.
                for (int i = 0; i < 3; ++i) {
                    try {
                        responseWAP = "";
                        // The given name is appended to a fixed ShadowHub prefix, so Room is sent
                        // as ShadowHubRoom.
                        responseWAP = client.sendCommandWithTimeout("AT+WAP=11BGN,ShadowHub" + ssid + ",Auto\r", 5000);
                        if (!responseWAP.equalsIgnoreCase("")) {
                            break;
                        }
                    } catch (Exception e) {
                    }
                }

                if (responseWAP == null || !responseWAP.startsWith("+ok")) {
                    result.setError("AT+WAP error!");
                    return result;
                }

                // With security on, the password is sent as given with WPA2PSK and AES; otherwise
                // the network is set open with no encryption.
                if (enableSecurity) {
                    client.sendCommandWithTimeout("AT+WAKEY=WPA2PSK,AES," + password + "\r", 5000);
                } else {
                    client.sendCommandWithTimeout("AT+WAKEY=OPEN,NONE\r", 5000);
                }

                result.setData(Boolean.TRUE);
                return result;
            }
        } catch (Exception e) {
            result.setErrorMessage(e.getMessage());
            return result;
        } finally {
            try {
                exitCommandMode(client);
                client.udp.stop();
            } catch (Exception e) {
            }
        }
    }

    /**
     * Switches the PHY setting, then asks the module to reload; success is reported once the
     * switch is answered, whether or not the reload is confirmed.
     */
    public static Result setPhyEnabled(String ip, boolean enabled) {
        Result result = new Result();
        AtCommandClient client = new AtCommandClient(ip);
        String res = "";

        try {
            if (!client.open()) {
                result.setError("open udp error!");
                return result;
            }

            enterCommandMode(client);

            int i;
            // Up to two attempts at the PHY switch; the reply is not checked, but if both attempts
            // time out the result is an error.
            for (i = 0; i < 2; ++i) {
                Thread.sleep(100L);
                String phyCmd = enabled ? "AT+FEPHY=on\r" : "AT+FEPHY=off\r";

                try {
                    res = client.sendCommandWithTimeout(phyCmd, 5000);
                    break;
                } catch (Exception e) {

                }
            }

            // i reaches 2 only when neither try broke out of the loop.
            if (i == 2) {
                result.setError("AT+FEPHY error!");
                return result;
            }

            // reboot the module so the new setting takes effect
            for (i = 0; i < 3; ++i) {
                Thread.sleep(100L);

                try {
                    res = client.sendCommandWithTimeout("AT+RELD\r", 8000);
                } catch (Exception e) {

                }

                // A timed-out reload leaves res holding the previous reply, which is checked again
                // here; after three tries the method goes on regardless.
                if (res.startsWith("+ok=rebooting")) {
                    break;
                }
            }

            result.setData(Boolean.TRUE);
            return result;
        } catch (Exception e) {
            result.setErrorMessage(e.getMessage());
            return result;
        } finally {
            try {
                exitCommandMode(client);
                client.udp.stop();
            } catch (Exception e) {
            }
        }
    }

    // handshake that switches the module into AT command mode
    private static void enterCommandMode(AtCommandClient client) throws Exception {
        // Waits up to 6 s for a reply to the handshake; the receiver drops an echo of the
        // handshake text, so only another reply counts, and an empty one throws. The +ok
        // acknowledgement is sent without waiting.
        String response = client.sendCommand("HF-A11ASSISTHREAD");
        if (response == null || response.equalsIgnoreCase("")) {
            throw new Exception("Response empty");
        } else {
            client.send("+ok");
        }
    }

    /**
     * Sends AT+Z after the handshake without waiting for a reply and reports TRUE once it is sent;
     * an exception is recorded and the result returned after cleanup.
     */
    public static Result restartModule(String ip) {
        Result result = new Result();
        AtCommandClient client = new AtCommandClient(ip);

        try {
            if (client.open()) {
                enterCommandMode(client);
                client.send("AT+Z\r");
                result.setData(Boolean.TRUE);
                return result;
            }

            result.setError("open udp error!");
            return result;
        } catch (Exception e) {
            result.setErrorMessage(e.getMessage());
        } finally {
            try {
                exitCommandMode(client);
                client.udp.stop();
            } catch (Exception e) {
            }
        }

        return result;
    }

    /**
     * Sends AT+Q twice without waiting for replies; an IOException reaches the caller, whose
     * finally block ignores it.
     */
    private static void exitCommandMode(AtCommandClient client) throws IOException {
        for (int i = 0; i < 2; ++i) {
            client.send("AT+Q\r");
        }

    }
}
