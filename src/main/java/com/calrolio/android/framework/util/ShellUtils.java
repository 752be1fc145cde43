/*
 * Runs commands through one shell process, su when isRoot is set and sh otherwise, and returns a
 * CommandResult. Each command goes to the shell's standard input as a line, followed by exit. The
 * code then drains standard output and then standard error before waiting for the exit code. The
 * single-command form wraps its string in a one-element array.
 */
package com.calrolio.android.framework.util;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;

public class ShellUtils {

    public static CommandResult execCommand(String cmd, boolean isRoot, boolean isNeedResultMsg) {
        return execCommand(new String[]{cmd}, isRoot, isNeedResultMsg);
    }

    /**
     * exitCode is -1 when cmds is null or empty, or when starting, reading or waiting on the
     * process throws. Both messages are null unless isNeedResultMsg is true.
     */
    public static CommandResult execCommand(String[] cmds, boolean isRoot, boolean isNeedResultMsg) {
        int result = -1;
        if (cmds == null || cmds.length == 0) {
            return new CommandResult(result, null, null);
        }

        Process process = null;
        BufferedReader successReader = null;
        BufferedReader errorReader = null;
        StringBuilder successMsg = null;
        StringBuilder errorMsg = null;

        DataOutputStream stdin = null;
        try {
            // All commands share this one shell, so a directory change or variable set by one
            // command still holds for the commands after it.
            process = Runtime.getRuntime().exec(isRoot ? "su" : "sh");
            stdin = new DataOutputStream(process.getOutputStream());
            for (String cmd : cmds) {
                // Null entries are skipped. An array holding only nulls still starts the shell and
                // sends exit, so it returns the shell's exit code rather than -1.
                if (null == cmd) {
                    continue;
                }
                // getBytes uses the platform's default charset.
                stdin.write(cmd.getBytes());
                stdin.writeBytes("\n");
                stdin.flush();
            }
            // Exit ends the shell after its last command, so the reads below can reach end of
            // stream and waitFor can return.
            stdin.writeBytes("exit\n");
            stdin.flush();

            // Both outputs are read to their end before the wait, also when no messages are wanted, so
            // a full pipe cannot stall the shell.
            if (isNeedResultMsg) {
                successMsg = new StringBuilder();
                errorMsg = new StringBuilder();
            }
            successReader = new BufferedReader(new InputStreamReader(process.getInputStream()));
            errorReader = new BufferedReader(new InputStreamReader(process.getErrorStream()));
            String s;
            while ((s = successReader.readLine()) != null) {
                if (isNeedResultMsg) {
                    // Lines are appended with no separator, so output "a" and "b" on two lines
                    // comes back as "ab".
                    successMsg.append(s);
                }
            }
            while ((s = errorReader.readLine()) != null) {
                if (isNeedResultMsg) {
                    errorMsg.append(s);
                }
            }
            result = process.waitFor();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (stdin != null) {
                    stdin.close();
                }
                if (successReader != null) {
                    successReader.close();
                }
                if (errorReader != null) {
                    errorReader.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (process != null) {
                // After a normal run this only releases the finished process. If an exception cut
                // the call short, it also stops a shell still running.
                process.destroy();
            }
        }

        return new CommandResult(result, successMsg == null ? null : successMsg.toString(), errorMsg == null ? null : errorMsg.toString());
    }


    public static class CommandResult {
        public int exitCode;
        public String successMsg;
        public String errorMsg;

        public CommandResult(int exitCode, String successMsg, String errorMsg) {
            this.exitCode = exitCode;
            this.successMsg = successMsg;
            this.errorMsg = errorMsg;
        }
    }
}
