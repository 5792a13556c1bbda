<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%-- The page the example's buttons and desktop icon open or post to. --%>
<!DOCTYPE html>
<html>
<head>
<title>Página do exemplo</title>
<link rel="icon" href="data:,">
</head>
<body>
	<p>Página do exemplo, aberta com ${pageContext.request.method}.</p>
</body>
</html>
